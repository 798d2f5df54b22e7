/*
 * Decides, for each mixin, whether it applies. Mixins in the sodium render package apply only when
 * Sodium's world renderer class file is found. Mixins in the vanilla render package apply only
 * when it is not found. All other mixins apply. The check runs once for each plugin instance.
 */
package dev.ryanhcode.sable.fabric;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Picks the sub-level renderer: the Sodium level-renderer mixin when Sodium is present, the
 * vanilla one otherwise.
 */
public class SableMixinPlugin implements IMixinConfigPlugin {

    private static final String RENDER_IMPL = "dev.ryanhcode.sable.mixin.sublevel_render.impl.";

    /**
     * Looks the class file up as a resource instead of loading the class, so no Sodium class is
     * loaded this early.
     */
    private final boolean sodium = SableMixinPlugin.class.getClassLoader()
            .getResource("net/caffeinemc/mods/sodium/client/render/SodiumWorldRenderer.class") != null;

    @Override
    public boolean shouldApplyMixin(final String targetClassName, final String mixinClassName) {
        // The prefix ends with a dot, so only classes inside that package match, for example
        // "...impl.sodium.Foo".
        if (mixinClassName.startsWith(RENDER_IMPL + "sodium.")) {
            return this.sodium;
        }
        if (mixinClassName.startsWith(RENDER_IMPL + "vanilla.")) {
            return !this.sodium;
        }
        return true;
    }

    @Override
    public void onLoad(final String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Null keeps the config's default refmap.
        return null;
    }

    @Override
    public void acceptTargets(final Set<String> myTargets, final Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those the config lists.
        return null;
    }

    @Override
    public void preApply(final String targetClassName, final ClassNode targetClass, final String mixinClassName, final IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(final String targetClassName, final ClassNode targetClass, final String mixinClassName, final IMixinInfo mixinInfo) {
    }
}
