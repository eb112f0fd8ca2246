/*
 * Creates pool threads named with a shared counter that starts at 0, so names run "myThreadPool
 * thread:0", then ":1", and so on.
 */
package com.jalnovia.ctc.aid.k12.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    
	private final AtomicInteger threadCounter = new AtomicInteger();
	
	@Override
    public final Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool thread:" + threadCounter.getAndIncrement());
    }
    
}
