package io.fotoapparat.configuration

import io.fotoapparat.preview.Frame

/**
 * Stand-in for the camera library's configuration (io.fotoapparat is not served): only the frame
 * processor, which receives each preview frame.
 */
class CameraConfiguration(val frameProcessor: ((Frame) -> Unit)? = null)
