package com.ZenroNia.HalloweenPicture;

/**
 * The "corrective" setting as Gson reads it; baseball41 holds the ad settings that harish parses.
 */
public class caves{
    public String baseball41;
}
