/*
 * Holds a caves value paired with a long, with no behavior.
 */
package com.ZenroNia.HalloweenPicture;

public class spinal{
    public caves echo;
    public long journeys;
}
