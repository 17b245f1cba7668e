/*
 * One-shot cancel flag whose listener runs once the signal is canceled, whichever of cancel and
 * setListener comes last.
 */
package app.util;

public final class CancellationSignal
{
	public Action listener;
	public boolean canceled;
	public boolean inProgress;

	public void cancel()
	{
		Action listener;
		
		synchronized (this)
		{
			if( this.canceled )
			{
				return;
			}

			this.canceled = true;
			// inProgress makes setListener wait until the listener below has run.
			this.inProgress = true;

			listener = this.listener;
		}

		try
		{
			if( listener != null )
			{
				listener.run();
			}
		}
		finally
		{
			synchronized (this)
			{
				// Cleared in finally so waiters wake even if the listener throws.
				this.inProgress = false;
				this.notifyAll();
			}
		}
	}

	public void setListener(Action listener)
	{
		synchronized (this)
		{
			// Wait until a running cancel() has finished notifying the listener.
			while(inProgress)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException e)
				{}
			}

			if (this.listener == listener)
			{
				return;
			}
			
			this.listener = listener;
			if( !this.canceled )
			{
				return;
			}
		}

		if( listener != null )
		{
			listener.run();
		}
	}
}
