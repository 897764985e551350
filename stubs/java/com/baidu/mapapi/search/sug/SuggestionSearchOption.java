// Stand-in for the Baidu SDK class SuggestionSearchOption, written from the app's calls.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** The preferred city: its places come first; others still match. */
    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
