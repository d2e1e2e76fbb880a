/*
 * Reads printer status over a LanTransport by sending the one-byte command 51 on a separate
 * LanTransport opened to port 9101 with the same settings and device. It retries on a new
 * connection until the time budget runs out, then writes one zero byte on the main transport.
 * peekRecord adds to that status an integer parsed from bytes read on the main transport into
 * buffer. release closes the port and empties buffer.
 */
package app.reader;

import app.bluetooth.AbstractPort;
import app.bluetooth.LanTransport;
import app.device2.ElapsedTimer;
import app.device2.HmacWindow;
import app.device2.NetworkAddresses;
import app.flow.ErrorBuilderMessage;
import app.flow.IntegerParser;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.PrinterStatus;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;

import metadata.version.MatchResult;
import metadata.version.StatusExchange;

import java.util.List;


public final class RetryReader extends AbstractDataReader {
	public final LanTransport transport;
	public final HmacWindow buffer;


	public RetryReader(LanTransport source) {
		super(source);
		this.transport = source;
		this.buffer = new HmacWindow();
	}

	public AbstractPort getSource() {
		return this.transport;
	}

	public void prefetch(int timeout) {
		this.write(timeout, CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{29, 97, 0})));
	}

	public void release() {
		super.release();
		this.buffer.clear();
	}

	public PrinterStatus readRecord(int timeout) {
		try {
			ElapsedTimer timer = new ElapsedTimer();
			timer.start();
			// One StatusExchange serves every attempt; its status is read only after an attempt
			// completes without PrinterException.
			StatusExchange controller = new StatusExchange(0);
			controller.command = CollectionsKt.listOf(Byte.valueOf((byte)51));
			// Retries on a fresh connection until the timeout has passed.
			while (true) {
				LanTransport dispatcher = new LanTransport(transport.portSettings, 9101);
				dispatcher.device = transport.device;
				try {
					if (false) {
						throw (PrinterException) null;
					}
					// Open and wait each get timeout minus the elapsed milliseconds, so each retry
					// has less time than the one before.
					dispatcher.open(timeout-(int)timer.elapsedMillis());
					NetworkAddresses.CODE_FIVE.waitForResponse(dispatcher, controller, timeout-(int)timer.elapsedMillis());
					dispatcher.close();
				} catch (PrinterException e) {
					// A failure closes its connection and is retried after 100 ms on a new one. The
					// error is rethrown only once the remaining budget is below zero.
					if (dispatcher.opened) {
						dispatcher.close();
					}
					if (timeout - (int)timer.elapsedMillis() < 0) {
						throw e;
					}

					Thread.sleep(100L);
					continue;
				}
				List data = CollectionsKt.listOf(Byte.valueOf((byte)0));
				transport.write(timeout-(int)timer.elapsedMillis(), data);
				// A null status is not retried: a PrinterIoException from m_2.d() is passed to
				// h_2.c(controller).d and thrown.
				PrinterStatus status = controller.status;
				if (status != null) {
					return status;
				} else {
					PrinterIoException error = new PrinterIoException(m_2.d());
					h_2.c(controller).d(new ErrorBuilderMessage(error, 1));
					throw error;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}



	/**
	 * Reads status first, then appends up to 1024 bytes from the transport to buffer. If
	 * IntegerParser(3) reports code 2, its value becomes outStatus.details.code and the matched
	 * range is removed from buffer; otherwise the status is returned unchanged.
	 */
	public PrinterStatus peekRecord(int timeout) {
		PrinterStatus outStatus = this.readRecord(timeout);
		IntegerParser parser = new IntegerParser(3);
		List received = this.read(1024);
		this.buffer.addAll(received);
		List pending = CollectionsKt.toList(this.buffer.takeAll());
		MatchResult result = parser.match(this.buffer.remaining(), pending);
		if (result.code == 2) {
			Integer value = parser.value();
			outStatus.details.code = value;
			this.buffer.removeRange(result.range);
		}

		return outStatus;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
