/*
 * Wraps one static ThreadPoolExecutor with 5 core threads, a queue of 10 and at most 100 threads.
 * With 5 threads busy and 10 tasks queued, the 16th task starts a sixth thread; once there are 100
 * threads and the queue is full, execute throws RejectedExecutionException.
 */
package com.jalnovia.ctc.aid.k12.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 维护一个线程池
 * 
 */
public final class ThreadPoolManager {
    
	private static int corePoolSize = 5;
    
    /** 线程池中的最大线程数 */
	private static int maximumPoolSize = 100;
	
	/**
	 * Passed with TimeUnit.SECONDS, so idle extra threads wait 10000 seconds before ending.
	 */
	private static int keepAliveTime = 10 * 1000;
    
	private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
	
	private static ThreadFactory threadFactory = new NamedThreadFactory();

	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
			TimeUnit.SECONDS, workQueue, threadFactory);
    
	public static void execute(Runnable run) {
        
		executor.execute(run);
	}
    
	public static void remove(Runnable run) {
        
		executor.remove(run);
	}
	
}
