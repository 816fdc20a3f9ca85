/*
 * Mutable holder for two query strings, the query itself and a counters form of it, each set and
 * read independently.
 */
package com.pririren.core.dto.query;

public class QueryResponse {
    private String query;
    private String queryAsCounters;

    public String getQuery() {
        return query;
    }

    public String getQueryAsCounters() {
        return queryAsCounters;
    }

    public void setQuery(final String query) {
        this.query = query;
    }

    public void setQueryAsCounters(final String queryAsCounters) {
        this.queryAsCounters = queryAsCounters;
    }

}
