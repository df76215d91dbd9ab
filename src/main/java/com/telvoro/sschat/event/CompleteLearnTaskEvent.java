package com.telvoro.sschat.event;

/**
 * Posted when listening to learning content has completed the daily learning task.
 */
public class CompleteLearnTaskEvent {
}
