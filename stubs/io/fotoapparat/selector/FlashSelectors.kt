package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

/* Stand-in for the camera library's flash selectors (io.fotoapparat is not served): each picks its mode from those the camera offers. */

fun torch(): Iterable<Flash>.() -> Flash? = { firstOrNull { it == Flash.Torch } }

fun off(): Iterable<Flash>.() -> Flash? = { firstOrNull { it == Flash.Off } }
