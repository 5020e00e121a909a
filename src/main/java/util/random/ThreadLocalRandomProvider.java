package util.random;

import h5.m_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Supplies a Random backed by the calling thread's ThreadLocalRandom.
 */
public final class ThreadLocalRandomProvider extends b5.a_2 {

    @Override
    public Random b() {
        // The result belongs to the calling thread, so do not hand it to other threads.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        m_2.f(threadLocalRandom, "current()");
        return threadLocalRandom;
    }

}
