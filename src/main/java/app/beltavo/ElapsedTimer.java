/*
 * Stopwatch: startTime of zero means stopped, otherwise it holds the wall-clock start of the
 * running stretch. For example, with 500 accumulated and a start at 1000, a reading at 1300 gives
 * 800.
 */
package app.beltavo;

public final class ElapsedTimer {

	public int accumulatedMillis;

	public long startTime;

	/** Milliseconds counted so far, the running stretch included. */
	public final int getDuration() {
		return this.accumulatedMillis + (this.startTime != 0L ? (int) (System.currentTimeMillis() - this.startTime) : 0);
	}

	public final void pause() {
		if (this.startTime != 0L) {
			// The long difference is cast to int, so a single stretch longer than
			// Integer.MAX_VALUE milliseconds wraps.
			this.accumulatedMillis += (int) (System.currentTimeMillis() - this.startTime);
			this.startTime = 0L;
		}
	}
}
