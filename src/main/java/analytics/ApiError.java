package analytics;

/** A non-2xx answer from the analytics server. */
public class ApiError extends RuntimeException {
    public final int statusCode;

    public ApiError(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
        this.statusCode = statusCode;
    }
}
