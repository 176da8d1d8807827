/*
 * Turns each failure kind into an ApiError with a fixed code and the matching text from AppTexts.
 * httpError and fromServer take their code from the caller instead.
 */
package com.najva.sdk;

/** Builds the ApiError of each failure kind from the app's texts. */
public class ErrorMessages {
    private static final int READ_ERROR = 11;
    private static final int PARSE_ERROR = 12;
    private static final int SERVER_ERROR = 500;
    private static final int CONNECTION_ERROR = 1023;

    public AppTexts texts;

    public ErrorMessages(AppTexts texts) {
        this.texts = texts;
    }

    public ApiError readError() {
        return new ApiError(READ_ERROR, texts.getReadErrorText());
    }

    public ApiError parseError() {
        return new ApiError(PARSE_ERROR, texts.getParseErrorText());
    }

    public ApiError serverError() {
        return new ApiError(SERVER_ERROR, texts.getServerErrorText());
    }

    public ApiError httpError(int code) {
        // The code is appended after a space, so 404 reads as the HTTP error text followed by "
        // 404".
        return new ApiError(code, texts.getHttpErrorText() + " " + code);
    }

    public ApiError fromServer(int code, String message) {
        // Passes the server's own code and message through unchanged.
        return new ApiError(code, message);
    }

    public ApiError connectionError() {
        return new ApiError(CONNECTION_ERROR, texts.getConnectionErrorText());
    }
}
