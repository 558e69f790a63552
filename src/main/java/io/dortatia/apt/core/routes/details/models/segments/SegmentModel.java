/*
 * Base of every route segment model. It holds the shared color and an int type code naming the
 * concrete subclass, and the SegmentType annotation limits that code to the seven constants 0
 * through 6.
 */
package io.dortatia.apt.core.routes.details.models.segments;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SegmentModel {

    /**
     * Package-private codes that are also the values of the JSON type field read by
     * SegmentModelSerializer.
     */
    static final int FIRST = 0;
    static final int LAST = 1;
    static final int NEUTRAL = 2;
    static final int PUBLIC_TRANSPORT = 3;
    static final int SHARING_TRANSPORT = 4;
    static final int SINGLE = 5;
    static final int STATIONARY = 6;

    /**
     * Not final, because each subclass constructor assigns it after super(color); until then it
     * holds the default 0, which equals FIRST.
     */
    @SegmentType
    protected int type;

    public final int color;

    public SegmentModel(int color) {
        this.color = color;
    }

    /**
     * SOURCE retention keeps the annotation for lint checks only and drops it from the compiled
     * class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {FIRST, LAST, NEUTRAL, PUBLIC_TRANSPORT, SHARING_TRANSPORT, SINGLE, STATIONARY})
    @interface SegmentType {
    }
}
