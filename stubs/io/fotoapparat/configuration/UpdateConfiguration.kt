package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash

/** Stand-in for the camera library's configuration change (io.fotoapparat is not served): the flash mode selector. */
class UpdateConfiguration(val flashMode: (Iterable<Flash>.() -> Flash?)? = null)
