package com.inet.web.eis;

import com.inet.web.exception.WebOsException;

/**
 * The context of an enterprise information system (for example an application server): it is
 * initialized, started, gives its inner context object, and is closed or disposed.
 *
 * @param <T> the type of the inner context object.
 */
public interface EisContext<T> {

    /**
     * Initialize the context.
     *
     * @throws WebOsException if the context could not be initialized.
     */
    void init() throws WebOsException;

    /**
     * Start the context.
     *
     * @return the inner context object.
     * @throws WebOsException if the context could not be started.
     */
    T start() throws WebOsException;

    /**
     * @return the inner context object.
     */
    T getContext();

    /**
     * Close the context.
     *
     * @throws WebOsException if the context could not be closed.
     */
    void close() throws WebOsException;

    /**
     * Dispose the context and release its resources.
     *
     * @throws WebOsException if the context could not be disposed.
     */
    void dispose() throws WebOsException;
}
