/*
 * Adds nothing to android.graphics.Path beyond the Serializable marker and a fixed
 * serialVersionUID of 1, so all drawing calls work unchanged.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Path;

import java.io.Serializable;

/**
 * A Path that can be kept with the shapes of a scrawl. The path itself is not written out, only
 * marked serialisable so the shapes holding it can be.
 */
public class SerializablePath extends Path implements Serializable {
    private static final long serialVersionUID = 1L;
}
