package com.jalnovia.ctc.aid.k12;

public final class R {
}
