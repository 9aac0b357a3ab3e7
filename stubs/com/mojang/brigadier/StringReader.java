// Replacement for the Brigadier command library (not served by any registry here): a cursor over the typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Unlike Brigadier's StringReader, this class does not implement ImmutableStringReader and has no
 * readLong or readStringUntil.
 */
public class StringReader
{
    private final String string;
    private int cursor;

    public StringReader(String string)
    {
        this.string = string;
    }

    public StringReader(StringReader other)
    {
        this.string = other.string;
        this.cursor = other.cursor;
    }

    public String getString()
    {
        return string;
    }

    public int getCursor()
    {
        return cursor;
    }

    public void setCursor(int cursor)
    {
        this.cursor = cursor;
    }

    public String getRead()
    {
        return string.substring(0, cursor);
    }

    public String getRemaining()
    {
        return string.substring(cursor);
    }

    public boolean canRead(int length)
    {
        return cursor + length <= string.length();
    }

    public boolean canRead()
    {
        return canRead(1);
    }

    public char peek()
    {
        return string.charAt(cursor);
    }

    public char peek(int offset)
    {
        return string.charAt(cursor + offset);
    }

    public char read()
    {
        return string.charAt(cursor++);
    }

    public void skip()
    {
        cursor++;
    }

    public void skipWhitespace()
    {
        while (canRead() && Character.isWhitespace(peek()))
            skip();
    }

    public static boolean isAllowedNumber(char c)
    {
        return c >= '0' && c <= '9' || c == '.' || c == '-';
    }

    public static boolean isAllowedInUnquotedString(char c)
    {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public static boolean isQuotedStringStart(char c)
    {
        return c == '"' || c == '\'';
    }

    /**
     * Shared by readInt and readDouble (and so readFloat), so every numeric kind reports the
     * generic "Expected number" and "Invalid number" errors, where Brigadier's reader raises
     * separate expected and invalid errors for integers, floats and doubles.
     */
    private String readNumber() throws CommandSyntaxException
    {
        int start = cursor;
        while (canRead() && isAllowedNumber(peek()))
            skip();
        String number = string.substring(start, cursor);
        if (number.isEmpty())
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedNumber().createWithContext(this);
        return number;
    }

    public int readInt() throws CommandSyntaxException
    {
        int start = cursor;
        String number = readNumber();
        try
        {
            return Integer.parseInt(number);
        }
        catch (NumberFormatException e)
        {
            cursor = start;
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidNumber().createWithContext(this, number);
        }
    }

    public float readFloat() throws CommandSyntaxException
    {
        return (float) readDouble();
    }

    public double readDouble() throws CommandSyntaxException
    {
        int start = cursor;
        String number = readNumber();
        try
        {
            return Double.parseDouble(number);
        }
        catch (NumberFormatException e)
        {
            cursor = start;
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidNumber().createWithContext(this, number);
        }
    }

    public String readUnquotedString()
    {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek()))
            skip();
        return string.substring(start, cursor);
    }

    public String readQuotedString() throws CommandSyntaxException
    {
        if (!canRead())
            return "";
        char quote = peek();
        if (!isQuotedStringStart(quote))
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedStartOfQuote().createWithContext(this);
        skip();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (canRead())
        {
            char c = read();
            if (escaped)
            {
                if (c != quote && c != '\\')
                {
                    cursor--;
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidEscape().createWithContext(this, String.valueOf(c));
                }
                result.append(c);
                escaped = false;
            }
            else if (c == '\\')
                escaped = true;
            else if (c == quote)
                return result.toString();
            else
                result.append(c);
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedEndOfQuote().createWithContext(this);
    }

    public String readString() throws CommandSyntaxException
    {
        if (canRead() && isQuotedStringStart(peek()))
            return readQuotedString();
        return readUnquotedString();
    }

    public boolean readBoolean() throws CommandSyntaxException
    {
        int start = cursor;
        String value = readString();
        if (value.isEmpty())
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedBool().createWithContext(this);
        if (value.equals("true"))
            return true;
        if (value.equals("false"))
            return false;
        cursor = start;
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidBool().createWithContext(this, value);
    }

    public void expect(char c) throws CommandSyntaxException
    {
        if (!canRead() || peek() != c)
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedSymbol().createWithContext(this, String.valueOf(c));
        skip();
    }
}
