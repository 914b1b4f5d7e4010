package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash

/** Stand-in for the camera library's capabilities (io.fotoapparat is not served): what the camera offers. */
class Capabilities(val flashModes: Set<Flash>)
