/*
 * Converts a typed weight between grams, kilograms, pounds and ounces. convertirAgramos first
 * turns the input into grams, convertirGramosAunidadSalida converts those grams to the chosen
 * output unit, and convertirUnidadesPeso writes the formatted text. The conversion runs once when
 * the views are bound, again whenever either unit group changes, and when the keyboard's Done
 * action is pressed on non-empty text. Typing alone does not refresh the result. Each helper also
 * rewrites the unit label beside its value as a side effect.
 */
package com.brivalin.chef;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

//fragment de la seccion peso
public class ConvertidorPesoFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Built in onActivityCreated with the pattern "#.##" and UK symbols. It prints at most two
     * decimals, drops trailing zeros and uses a dot separator whatever the device locale, so
     * 2.20462262 prints as "2.2".
     */
    DecimalFormat formater;
    
    private String mParam1;
    private String mParam2;

    private RadioGroup rg_unidadEntrada,rg_unidadSalida;
    private EditText cantidadEntrada;
    private TextView tv_resultado,tv_unidadEntrada,tv_unidadResultado;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConvertidorPesoFragment.
     */

    public static ConvertidorPesoFragment newInstance(String param1, String param2) {
    	ConvertidorPesoFragment fragment = new ConvertidorPesoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments Bundle is kept by the framework when it recreates the fragment, so
        // onCreate can read both strings back.
        fragment.setArguments(args);
        return fragment;
    }

    public ConvertidorPesoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	        // Inflate the layout for this fragment
	        return inflater.inflate(R.layout.fragment_convertidor_peso, container, false);
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	    	super.onActivityCreated(savedInstanceState);
	    	
	    	// Lookups go through the activity, whose view tree includes this fragment's inflated
	    	// layout by this callback. findViewById returns the first match anywhere in that tree,
	    	// so these ids must not repeat in another panel.
	    	cantidadEntrada = (EditText)getActivity().findViewById(R.id.cantidad_peso);
	        tv_unidadEntrada=(TextView)getActivity().findViewById(R.id.unidad_peso);
	        tv_resultado=(TextView)getActivity().findViewById(R.id.resultado_peso);
	        tv_unidadResultado=(TextView)getActivity().findViewById(R.id.unidad_peso_resul);
	        rg_unidadEntrada=(RadioGroup)getActivity().findViewById(R.id.unidades_peso_entrada);
	        rg_unidadSalida=(RadioGroup)getActivity().findViewById(R.id.unidades_peso_salida);
	        
	        
	        rg_unidadEntrada.setOnCheckedChangeListener(this);
	        rg_unidadSalida.setOnCheckedChangeListener(this);
	        formater = new DecimalFormat("#.##"); 
	        formater.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.UK));
	       
	  	  	cantidadEntrada.setOnEditorActionListener(new TextView.OnEditorActionListener() {//para configurar accion deseada en el componente
	  			public boolean onEditorAction(TextView v, int actionId,
	  					KeyEvent event) {

	  				boolean handled = false;
	  				
	  				// Empty text is skipped here and the listener returns false, which leaves the
	  				// Done key to its default behaviour.
	  				if (actionId == EditorInfo.IME_ACTION_DONE  && cantidadEntrada.getText().toString().length()>0) {//IME_ACTION_DONE para al precionar en el boton done del teclado cierre el teclado
	  					 InputMethodManager inputManager = (InputMethodManager)
	  					            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
	  				    
	  					       inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	  				  convertirUnidadesPeso();
	  				  // Returning true tells the framework the editor action was consumed.
	  				  handled = true;
	  				}
	  				return handled;
	  			}
	  		});
	  	  	
	  	  // Initial result, computed from the text and checked units the layout starts with.
	  	  convertirUnidadesPeso();

	    }
	    
	   
	    private void convertirUnidadesPeso(){
	        // Returns -1 when nothing is checked, which falls into each helper's default case: the
	        // value becomes 0 and the unit label keeps its previous text.
	        int idUnidadEntrada= rg_unidadEntrada.getCheckedRadioButtonId();
	        int idUnidadSalida= rg_unidadSalida.getCheckedRadioButtonId();

	        double cantidadGramosEntrada= convertirAgramos(idUnidadEntrada);
	        String resultado = convertirGramosAunidadSalida(idUnidadSalida,cantidadGramosEntrada);
	        tv_resultado.setText(resultado);

	    }

	    /**
	     * Returns the entered amount in grams and sets the input unit label. For example, "2" with
	     * the pound button checked gives 2 * 453.59237 = 907.18474 g.
	     */
	    private double convertirAgramos(int idUnidadEntrada){
	       double cantidadGramos=0;
	       // parseFloat narrows the value to float precision before it is widened back to double.
	       // An empty or partial amount ("", ".", "-") converts as 0.
	       double cantidadPeso;
	       try {
	           cantidadPeso =Float.parseFloat(cantidadEntrada.getText().toString());
	       } catch (NumberFormatException e) {
	           cantidadPeso = 0;
	       }

	        switch (idUnidadEntrada) {
	            case R.id.btn_gramo:
	                cantidadGramos=cantidadPeso;
	                tv_unidadEntrada.setText("g");
	                break;
	            case R.id.btn_kilogramo:
	                cantidadGramos=cantidadPeso*1000;
	                tv_unidadEntrada.setText("Kg");
	                break;
	            case R.id.btn_libra:
	                cantidadGramos=cantidadPeso*453.59237;
	                tv_unidadEntrada.setText("lb");
	                break;
	            case R.id.btn_onza_p:
	                cantidadGramos=cantidadPeso*28.3495231;
	                tv_unidadEntrada.setText("oz");
	                break;
	            default:
	                break;
	        }
	        return cantidadGramos;
	    }

	    /**
	     * Scales the grams to the output unit and formats them. Continuing the example with
	     * kilograms checked: 907.18474 / 1000 = 0.90718474, shown as "0.91". With pounds checked,
	     * 1000 g * 0.00220462262 is shown as "2.2".
	     */
	    private String convertirGramosAunidadSalida(int idUnidadSalida, double pesoEnGramos){
	        double cantidadResultado=0;
	        

	        switch (idUnidadSalida) {
	            case R.id.btn_gramo_2:
	                cantidadResultado=pesoEnGramos;
	                tv_unidadResultado.setText("g");
	                break;
	            case R.id.btn_kilogramo_2:
	                cantidadResultado=pesoEnGramos/1000;
	                tv_unidadResultado.setText("Kg");
	                break;
	            case R.id.btn_libra_2:
	                cantidadResultado=pesoEnGramos*0.00220462262;
	                tv_unidadResultado.setText("lb");
	                break;
	            case R.id.btn_onza_p2:
	                cantidadResultado=pesoEnGramos*0.0352739619806867;
	                tv_unidadResultado.setText("oz");
	                break;
	            default:
	                break;
	        }

	        return formater.format(cantidadResultado);
	    }

		/**
		 * Both unit groups share this listener. checkedId is not needed, because the helpers read
		 * the current selection of both groups.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			convertirUnidadesPeso();
			
		}
}
