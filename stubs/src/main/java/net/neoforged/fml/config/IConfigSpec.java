// Stand-in for NeoForge's IConfigSpec: marks a config specification.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
