package com.norteria.athena.utils.spring;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Test helper: a table of track names written through Spring's JDBC support, so that its writes
 * join the transaction bound to the calling thread.
 */
public class JdbcTracks implements Tracks {
    private final JdbcTemplate jdbc;

    /**
     * Creates the table if it is absent and then empties it, so each test starts at zero rows even
     * when the database outlives a test.
     */
    public JdbcTracks(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
        // NAME holds at most 20 characters. The tests insert a longer name to make a call fail.
        jdbc.execute("CREATE TABLE IF NOT EXISTS TRACKS (NAME VARCHAR(20))");
        jdbc.update("DELETE FROM TRACKS");
    }

    public void insert(String name) {
        jdbc.update("INSERT INTO TRACKS VALUES (?)", name);
    }

    public void insertAll(List<String> names) {
        for (String name : names) {
            insert(name);
        }
    }

    /**
     * Does nothing by itself. TransactionRoundAdviceTest calls it through the "committing" proxy.
     */
    public void done() {
    }

    public int count() {
        return jdbc.queryForObject("SELECT COUNT(*) FROM TRACKS", Integer.class);
    }
}
