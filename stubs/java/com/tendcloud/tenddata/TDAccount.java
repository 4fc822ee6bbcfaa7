/* Stand-in for the TalkingData statistics SDK's account type (not served by any registry). */
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType { ANONYMOUS }
}
