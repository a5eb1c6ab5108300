/*
 * Names the supported transaction kinds, each with an integer code and a label. Either the code or
 * the label can be mapped back to a constant, and SALE is returned when nothing matches.
 */
package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

@Keep
public  enum TransactionType {

    SALE(1,"SALE"),
    REFUND(2,"REFUND"),
    CASHBACK(3,"CASHBACK"),
    ADVICE(4,"ADVICE"),
    CASH_ADVANCE(5,"CASH ADV"),
    PREAUTH(6,"PREAUTH"),
    VOID(7,"VOID"),
    RECONCILIATION(8,"RECONCILIATION"),
    REVERSAL(9,"REVERSAL");

    public int value;
    public String name;

    TransactionType (int value,String name){
        this.value=value;
        this.name=name;
    }

    public int getValue(){
        return value;
    }
    public String getName(){
        return name;
    }

    /**
     * For example, 7 gives VOID, while 0 or 10 give SALE.
     */
    public static TransactionType getTransactionType(int value){

        for (TransactionType type : TransactionType.values()){
            if(type.getValue() == value){
                return type;
            }
        }
        return SALE;
    }

    /**
     * Matches the label, not the constant name. "CASH ADV" gives CASH_ADVANCE, but "CASH_ADVANCE"
     * and null both give SALE.
     */
    public static TransactionType getTransactionType(String value){

        for (TransactionType type : TransactionType.values()){
            if(type.getName().equals(value)){
                return type;
            }
        }
        return SALE;
    }
}
