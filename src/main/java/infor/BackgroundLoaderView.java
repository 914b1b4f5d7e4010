package infor;

import android.content.Context;

/**
 * Queues a page load on the reader's pending threads and starts the next one.
 */
public class BackgroundLoaderView extends BaseBackgroundLoader
{
	public static final int DEFAULT_FLAGS = 0;

	public BackgroundLoaderView(final Context context, final Integer page, final PdfReaderFragment view)
	{
		super(context, page, view);

		// The thread is only created here, never started in this constructor.
		final UniqueItemIdentifier pdfIdentifier = view.pdfIdentifier;
		final Thread thread = new Thread(new RefreshRunnable(this, view, pdfIdentifier));

		// Locking the view keeps the queue trim, the add and runNextTask atomic for other code
		// that locks the same view.
		synchronized( view)
		{
			// Progress is posted only when a content view already exists.
			if (view.getView() != null)
			view.getView().post( view.showProgressAction);

			// keep at most five pending threads, dropping the oldest
			if (view.pendingThreads.size() == 5)
			{
				view.pendingThreads.removeFirst();
			}

			view.pendingThreads.add( thread);
			view.runNextTask();
		}
	}
}
