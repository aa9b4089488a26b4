// Stand-in for the Facebook SDK's Graph API response (com.facebook.GraphResponse): the answer is
// handed over as a JSONObject, so the response carries nothing more.
package com.facebook;

public final class GraphResponse {

    GraphResponse() {
    }
}
