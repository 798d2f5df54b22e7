// Stand-in for DataFixerUpper's DataFixer: used only as a parameter type.
package com.mojang.datafixers;

public interface DataFixer {
}
