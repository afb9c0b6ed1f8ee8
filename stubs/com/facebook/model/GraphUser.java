package com.facebook.model;

/**
 * Stand-in for the Facebook 3.x SDK's Graph user. The stand-in never fetches one.
 */
public interface GraphUser {
}
