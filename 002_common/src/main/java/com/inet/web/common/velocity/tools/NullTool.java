package com.inet.web.common.velocity.tools;

import org.apache.velocity.context.Context;

/**
 * null tool.
 */
public class NullTool {
    /**
     * @param arg null object.
     * @return true if arg is null, false else.
     */
    public boolean isNull(Object arg) {
        return arg == null;
    }

    /**
     * @param arg object parameters.
     * @return true of arg is not null, false else.
     */
    public boolean isNotNull(Object arg) {
        return arg != null;
    }

    /**
     * add data into the context regardless of the content of the data.
     *
     * @param ctx      velocity context.
     * @param key      keyword.
     * @param arg      value.
     */
    public void set(Context ctx, String key, Object arg) {
        // A null context is ignored without error.
        if (ctx == null) {
            return;
        }

        // A null value first drops any existing entry, then is still passed to put.
        if (arg == null && ctx.containsKey(key)) { // remove
            ctx.remove(key);
        }

        ctx.put(key, arg);
    }

    /**
     * set a null data into context.
     *
     * @param ctx      velocity context.
     * @param key      keyword.
     */
    public void setNull(Context ctx, String key) {
        set(ctx, key, null);
    }
}
