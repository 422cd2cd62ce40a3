// Stand-in for androidx.camera.core.ImageProxy: a camera frame its owner must close.
package androidx.camera.core

interface ImageProxy {
    fun close()
}
