/*
 * Runs two background threads that each print a random quote for their symbol after a random
 * pause, until the user presses enter. main then sets each thread's cancel flag, and each loop
 * exits only after finishing its current sleep and print.
 */
package part1;

import java.io.IOException;
import java.util.Random;

public class StockTicker 
{
    
    private static class StockTickerThread extends Thread
    {
        private String symbol;
        /**
         * Volatile so the main thread's write in stopTicker is seen by the ticker loop; without it
         * the loop might never observe the change.
         */
        private volatile boolean cancel = false;

        public StockTickerThread(final String symbol)
        {
            this.symbol = symbol;
        }
        
        public void stopTicker()
        {
            cancel = true;
        }
        
        @Override
        public void run()
        {
            Random rand = new Random();
            
            // The flag is checked only here, so after stopTicker one more quote may print, up to
            // about five seconds later.
            while(!cancel)
            {   
                // Generate random number
                int sleepTime = rand.nextInt(5000);
                
                // Sleep
                try
                {
                    // Sleeps 0 to 4999 ms.
                    Thread.sleep(sleepTime);
                }
                catch (InterruptedException e)
                {
                    // An interrupt only cuts the pause short; the loop keeps running.
                    e.printStackTrace();
                }
                
                // Generate random quote
                int quote = rand.nextInt(100);
                
                // Output
                System.out.println(symbol + ": " + quote);
            }
        }
    }
    
    
    public static void main(String[] args) 
    {
        StockTickerThread t1 = new StockTickerThread("IBM");
        StockTickerThread t2 = new StockTickerThread("Microsoft");
        
        System.out.println("Press enter to cancel");
        
        // Start threads
        t1.start();
        t2.start();
        
        // Wait for enter so we can cancel the threads
        try
        {
            // Blocks until input arrives, which on a line-buffered console means enter.
            System.in.read();
            
            // Set flag to stop them from running
            t1.stopTicker();
            t2.stopTicker();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
    }

}
