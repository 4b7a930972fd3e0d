// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPProject extends IRPPackage {
}
