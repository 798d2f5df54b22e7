// Stand-in for Forge Config API Port's NeoForgeConfigRegistry: records each mod's config registrations for the host.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    private final List<Registration> registrations = new ArrayList<>();

    private NeoForgeConfigRegistry() {
    }

    public void register(final String modId, final ModConfig.Type type, final IConfigSpec spec) {
        this.registrations.add(new Registration(modId, type, spec));
    }

    /**
     * Host side: every registration, in order.
     */
    public List<Registration> getRegistrations() {
        return Collections.unmodifiableList(this.registrations);
    }

    public record Registration(String modId, ModConfig.Type type, IConfigSpec spec) {
    }
}
