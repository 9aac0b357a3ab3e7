// Replacement for the Brigadier command library (not served by any registry here): the completions offered for an argument.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions
{
    private final List<String> list;

    public Suggestions(List<String> list)
    {
        this.list = list;
    }

    public List<String> getList()
    {
        return list;
    }
}
