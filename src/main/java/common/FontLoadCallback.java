/*
 * Reports a font load: the emoji MetadataRepo on success, or the error.
 */
package common;

import emoji.MetadataRepo;

public interface FontLoadCallback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);
}
