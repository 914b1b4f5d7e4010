/*
 * Takes one picture from the session's selected camera. It waits for the camera handle and records
 * the use, then fires takePicture with a callback that fills an AtomicReference and counts down a
 * latch. Finally it resumes the preview.
 */
package infor

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class TakePhotoCoroutine(private val session: CameraSession) {

   suspend fun invokeSuspend(): CapturedPhoto {

       val handle = session.selectedCamera.await()
           .apply { tracker.record() }

       val camera = handle.camera
       val orientation = handle.imageOrientation

       val output = orientation.degrees
       val latch = CountDownLatch(1)

       val bytes = AtomicReference<CapturedPhoto>()

       camera.takePicture(null ,null, null,
           CameraPictureCallback(bytes, output, latch)
       )

       // Blocks this thread until the callback counts down, so the reference is filled before it
       // is read.
       latch.await()
       val image: CapturedPhoto = bytes.get()

       handle.let {
           try{
               it.resumePreview()
           } catch (ignored: WrappedException){
           }
       }

       return image
   }
}
