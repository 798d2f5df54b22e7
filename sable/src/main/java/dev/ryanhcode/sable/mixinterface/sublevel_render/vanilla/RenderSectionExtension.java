package dev.ryanhcode.sable.mixinterface.sublevel_render.vanilla;

import net.minecraft.class_846;

/**
 * Added to class_846.class_851: tells sub-level render data that a section changed.
 */
public interface RenderSectionExtension {

    void sable$addDirtyListener(DirtyListener listener);

    void sable$setListening(boolean listening);

    interface DirtyListener {
        void markDirty(class_846.class_851 section);
    }
}
