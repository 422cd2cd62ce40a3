/*
 * Declares an empty CameraExposure class with no state or behaviour.
 */
package com.ixrevan.sns.internal.core.presentation.camera

class CameraExposure
