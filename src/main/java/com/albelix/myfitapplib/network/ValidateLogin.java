package com.albelix.myfitapplib.network;

import com.albelix.aws.SLApiClient;
import com.albelix.config.Config;

/**
 * Asks the REST server whether a licence token (sent as the x-token and x-stream-id headers) is
 * still valid.
 */
public class ValidateLogin extends SLApiClient {

    public ValidateLogin(ResultListener listener) {
        super("POST", Config.getInstance().getApiUrl() + "/token/validate", listener);
        // This is an empty JSON object because the token travels in headers. A body also makes the
        // request send a JSON Content-Type.
        setBody("{}");
    }
}
