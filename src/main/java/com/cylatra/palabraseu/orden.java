/*
 * Orders words by letter score, highest first, by comparing getValor with the arguments swapped.
 * getValor adds each letter's weight and subtracts weights once a '-' has appeared. Characters
 * with no case, such as '*' or lowercase letters, count as 0. For example, "CASA" scores 3+1+1+1=6
 * and "AB-C" scores 1+3-3=1.
 */
package com.cylatra.palabraseu;

import java.util.Comparator;

public class orden implements Comparator<String>{

@Override
public int compare(String o1,String o2){
return Integer.compare(getValor(o2), getValor(o1));
}

public static int getValor(String sPalabra){      
	int sumar=0;
	boolean restar=false;

	for(int x=0;x<sPalabra.length();x++){
		switch(sPalabra.charAt(x)){
		case 'A':
		case 'E':
		case 'I':
		case 'O':
		case 'U':
		case 'L':
		case 'N':
		case 'R':
		case 'S':
		case 'T':
			if (restar) --sumar; else sumar++;break;
		case 'G':case 'D':
			if (restar) sumar-=2; else sumar+=2;break;
		case 'B':
		case 'C':
		case 'M':
		case 'P':
			if (restar) sumar-=3; else sumar+=3;break;
		case 'F':
		case 'H':
		case 'V':
		case 'Y':
			if (restar) sumar-=4; else sumar+=4;break;
		case 'Ñ':
		case 'X':
		case 'J':
			if (restar) sumar-=8; else sumar+=8;break;
		case 'Q':
			if (restar) sumar-=5; else sumar+=5;break;
		case 'Z':
			if (restar) sumar-=10; else sumar+=10;break;
		case '-':
			restar=true;
		}
	}
return sumar;
}

}
