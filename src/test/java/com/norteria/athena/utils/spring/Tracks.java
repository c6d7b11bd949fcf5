package com.norteria.athena.utils.spring;

/**
 * Test helper: the calls that the transaction tests run through the advices.
 */
public interface Tracks {
    void insert(String name);

    void done();

    int count();
}
