// Replacement for the Brigadier command library (not served by any registry here): the parser's own errors.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * Unlike Brigadier's class, this one does not implement BuiltInExceptionProvider. It also lacks
 * the double and long bound errors, the literal-incorrect error and the typed expected and invalid
 * reader errors for integers, longs, floats and doubles.
 */
public class BuiltInExceptions
{
    private static final Dynamic2CommandExceptionType INTEGER_TOO_SMALL = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Integer must not be less than " + min + ", found " + found));
    private static final Dynamic2CommandExceptionType INTEGER_TOO_BIG = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Integer must not be more than " + max + ", found " + found));
    private static final Dynamic2CommandExceptionType FLOAT_TOO_SMALL = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Float must not be less than " + min + ", found " + found));
    private static final Dynamic2CommandExceptionType FLOAT_TOO_BIG = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Float must not be more than " + max + ", found " + found));
    private static final SimpleCommandExceptionType EXPECTED_START_OF_QUOTE = new SimpleCommandExceptionType(new LiteralMessage("Expected quote to start a string"));
    private static final SimpleCommandExceptionType EXPECTED_END_OF_QUOTE = new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
    private static final DynamicCommandExceptionType INVALID_ESCAPE = new DynamicCommandExceptionType(c -> new LiteralMessage("Invalid escape sequence '" + c + "' in quoted string"));
    private static final DynamicCommandExceptionType INVALID_BOOL = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid bool, expected true or false but found '" + v + "'"));
    private static final SimpleCommandExceptionType EXPECTED_BOOL = new SimpleCommandExceptionType(new LiteralMessage("Expected bool"));
    /**
     * This one "Invalid number" message stands in for Brigadier's separate invalid integer, float
     * and double messages.
     */
    private static final DynamicCommandExceptionType INVALID_NUMBER = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid number '" + v + "'"));
    /**
     * This one "Expected number" message stands in for Brigadier's separate expected integer,
     * float and double messages.
     */
    private static final SimpleCommandExceptionType EXPECTED_NUMBER = new SimpleCommandExceptionType(new LiteralMessage("Expected number"));
    private static final DynamicCommandExceptionType EXPECTED_SYMBOL = new DynamicCommandExceptionType(s -> new LiteralMessage("Expected '" + s + "'"));
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
    private static final DynamicCommandExceptionType PARSE_EXCEPTION = new DynamicCommandExceptionType(m -> new LiteralMessage("Could not parse command: " + m));

    public Dynamic2CommandExceptionType integerTooLow()
    {
        return INTEGER_TOO_SMALL;
    }

    public Dynamic2CommandExceptionType integerTooHigh()
    {
        return INTEGER_TOO_BIG;
    }

    public Dynamic2CommandExceptionType floatTooLow()
    {
        return FLOAT_TOO_SMALL;
    }

    public Dynamic2CommandExceptionType floatTooHigh()
    {
        return FLOAT_TOO_BIG;
    }

    public SimpleCommandExceptionType readerExpectedStartOfQuote()
    {
        return EXPECTED_START_OF_QUOTE;
    }

    public SimpleCommandExceptionType readerExpectedEndOfQuote()
    {
        return EXPECTED_END_OF_QUOTE;
    }

    public DynamicCommandExceptionType readerInvalidEscape()
    {
        return INVALID_ESCAPE;
    }

    public DynamicCommandExceptionType readerInvalidBool()
    {
        return INVALID_BOOL;
    }

    public SimpleCommandExceptionType readerExpectedBool()
    {
        return EXPECTED_BOOL;
    }

    public DynamicCommandExceptionType readerInvalidNumber()
    {
        return INVALID_NUMBER;
    }

    public SimpleCommandExceptionType readerExpectedNumber()
    {
        return EXPECTED_NUMBER;
    }

    public DynamicCommandExceptionType readerExpectedSymbol()
    {
        return EXPECTED_SYMBOL;
    }

    public SimpleCommandExceptionType dispatcherUnknownCommand()
    {
        return UNKNOWN_COMMAND;
    }

    public SimpleCommandExceptionType dispatcherUnknownArgument()
    {
        return UNKNOWN_ARGUMENT;
    }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator()
    {
        return EXPECTED_SEPARATOR;
    }

    public DynamicCommandExceptionType dispatcherParseException()
    {
        return PARSE_EXCEPTION;
    }
}
