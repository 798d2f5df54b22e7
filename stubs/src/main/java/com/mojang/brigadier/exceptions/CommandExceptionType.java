// Stand-in for Brigadier's CommandExceptionType: marks the kinds of command errors.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
