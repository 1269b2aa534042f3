/*
 * Request body for team availability on a query date, sent with a start index, a count and the
 * access token. All four values are strings, so a caller holding numbers has to convert them; for
 * example, index 20 and count 10 become "20" and "10". Nothing here checks that the date or
 * numbers are well formed.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class GetTeamAvailableStatusRequest {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Count")
    private String count;
    @SerializedName("QueryDate")
    private String queryDate;
    @SerializedName("StartIndex")
    private String startIndex;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCount() {
        return count;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }
}
