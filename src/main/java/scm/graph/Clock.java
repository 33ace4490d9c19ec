/*
 * Measures milliseconds since the clock was created, and offers interruption-ignoring sleep and
 * thread launching.
 */
package scm.graph;

public class Clock
{	long start = System.currentTimeMillis();

	public long getTime()
	{	return System.currentTimeMillis() - start;
		}

	public void sleep(long ms)
	{	try
		{	Thread.sleep(ms);
			}
		catch (InterruptedException e)
		{	}
		}

	public void startThread(Runnable r)
	{	new Thread(r).start();
		}
	}
