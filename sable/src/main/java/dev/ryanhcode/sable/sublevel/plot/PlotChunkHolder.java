package dev.ryanhcode.sable.sublevel.plot;

/**
 * Marks a chunk of a plot that holds blocks of its sub-level
 */
public class PlotChunkHolder {
}
