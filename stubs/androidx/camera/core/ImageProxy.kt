// Stand-in for androidx.camera.core.ImageProxy: a camera frame its owner must close (CameraX is an AAR outside Maven Central's jars).
package androidx.camera.core

interface ImageProxy {
    fun close()
}
