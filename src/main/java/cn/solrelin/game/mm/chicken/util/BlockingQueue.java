/*
 * Bounded FIFO queue locked on its own monitor: enqueue waits while it holds limit items, dequeue
 * waits while it is empty, and each wakes all waiters as it leaves that boundary state.
 */
package cn.solrelin.game.mm.chicken.util;

import java.util.LinkedList;
import java.util.List;

public class BlockingQueue {
	   private List queue = new LinkedList();   
	   /**
	    * The constructor always replaces this default; a limit of 0 makes enqueue wait forever.
	    */
	   private int   limit = 10;   
	 

	   public BlockingQueue(int limit){   
		     this.limit = limit;   
		 }   
	 


	   public synchronized Object enqueue(Object item)   
	                throws InterruptedException  {   
		   
                  while(this.queue.size() == this.limit) {   
                	  System.out.println("Arrive to the pool's max size:"+this.limit );
	                        wait();   
                  }   
                  // Only an empty queue can have blocked dequeuers, so waking them here is enough;
                  // they resume once this method releases the lock.
                  if(this.queue.size() == 0) {   
                         notifyAll();   
                  }   
                  System.out.println("Add a new thread to the pool.Pool's size before adding:"+this.queue.size() );
                  this.queue.add(item);  
                  // Returns the item just appended at the tail.
                  return this.queue.get(this.queue.size()-1);   
	   }   
	 

	   public synchronized Object dequeue()   
	                throws InterruptedException{   
                  while(this.queue.size() == 0){  
                	  System.out.println("Pool's size is 0.");
                         wait();   
                  }   
                  // Only a full queue can have blocked enqueuers, so they are woken just before a
                  // slot frees up.
                  if(this.queue.size() == this.limit){   
                         notifyAll();   
                  }   
                  
                  // The printed number is the size after the removal.
                  System.out.println("Remove a thread from the pool.Pool's size before removing:"+(this.queue.size()-1));
                  // Takes the head, so items leave in the order they were added.
                  return this.queue.remove(0);   
	   }   
	 
	  public synchronized int size(){
		  return this.queue.size();
	  }

}
