package com.norteria.athena.utils.spring;

import java.util.List;

/**
 * Test helper: the calls that the transaction tests run through the advices.
 */
public interface Tracks {
    /**
     * Proxies are cast to this interface, because ProxyFactory builds an interface proxy over
     * JdbcTracks.
     */
    void insert(String name);

    void insertAll(List<String> names);

    void done();

    int count();
}
