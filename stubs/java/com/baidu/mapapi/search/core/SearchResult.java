// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult: a search answer and
// its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

	/**
	 * Only three of the SDK's many error codes exist here.
	 */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error;
}
