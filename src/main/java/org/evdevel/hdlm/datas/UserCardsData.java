/*
 * Empty class that declares no fields or methods.
 */
package org.evdevel.hdlm.datas;

public class UserCardsData {
}
